/*
 * Computes body-mass index from a height in centimetres and a weight typed into two fields, then
 * shows the value and a category. The button handler checks that both fields are non-empty and
 * converts the height to metres. It then calls calculateBMI, which rounds to two decimals, and
 * passes the result to getBMICategory. Both helpers are static and hold no state.
 */
package com.calritor.ltsjgl.activity;

import android.view.View;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.databinding.ActivityBmiBinding;
import com.calritor.ltsjgl.utils.ToastUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BmiActivity extends BaseActivity<ActivityBmiBinding> {
    // 定义四个常量,用来后面 判断 算出来的 BMI值 是偏瘦,正常,还是超重,还是肥胖
    private static final double UNDERWEIGHT = 18.5;
    /**
     * Upper bounds are checked inclusively in getBMICategory. A value between 23.9 and 24, for
     * example 23.95, falls into the 超重 band.
     */
    private static final double NORMAL = 23.9;
    private static final double OVERWEIGHT = 27.9;

    private static final double OBESITY = 28;



    @Override
    protected void initData() {
        binding.llTitle.ivBack.setOnClickListener(v -> finish());
        binding.llTitle.tvTitle.setText("BMI查询");
        // 确定按钮点击事件
        binding.tvBtn.setOnClickListener(v -> {
            if (binding.ed1.getText().toString().equals("")) {
                ToastUtil.showShort(this,"请输入身高");
                return;
            }
            if (binding.ed2.getText().toString().equals("")) {
                ToastUtil.showShort(this,"请输入体重");
                return;
            }

            // 隐藏键盘
            hideKeyboard();

            // 获取身高、体重
            String sgStr = binding.ed1.getText().toString();
            String tzStr = binding.ed2.getText().toString();

            double bmiValue;
            try {
                // Float parsing throws NumberFormatException, a subclass of
                // IllegalArgumentException, so non-numeric text lands in the same catch as
                // non-positive values. For example, 170 and 65 give 1.7 m and 65 / 2.89 ≈ 22.49.
                double height = Float.parseFloat(sgStr) / 100;
                bmiValue = calculateBMI(Float.parseFloat(tzStr), height);
            } catch (IllegalArgumentException e) {
                // 输入无效(如0或非数字)时提示而不是崩溃
                ToastUtil.showShort(this, "体重和身高必须大于0！");
                return;
            }
            binding.tvResult.setText("你的BMI值为："+bmiValue+"\n体型判断：" + getBMICategory(bmiValue));
            binding.tvResult.setVisibility(View.VISIBLE);
        });
    }


    /*
     * 定义方法,传入两个参数,分别为 体重 和 身高,目的是 算出当事人的 BMI值 (保留两个小数位)
     * */
    public static double calculateBMI(double weight, double height) {
        if (weight <= 0 || height <= 0) {
            throw new IllegalArgumentException("体重和身高必须大于0！");
        }
        // new BigDecimal(double) keeps the exact binary value, and setScale then rounds it, so a
        // raw 22.4913 becomes 22.49.
        BigDecimal bmi = new BigDecimal(weight / (height * height));
        return bmi.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // HALF_UP 类似于一般的四舍五入规则，而 HALF_DOWN 遇到中间值时则会舍去。
        //setScale保留小数的位数，这里是2
        /*
         * bmi.doubleValue()  是把bmi转换为 double类型 然后返回
         * */
    }


    /*
     * 定义方法,传入一个 BMI值 参数 判断这个bmi值是 偏瘦,正常 或者是 超重 或者是 肥胖
     * */
    public static String getBMICategory(double bmi) {
        // Values below 18.5 return 偏瘦; exactly 18.5 falls through to 正常.
        if (bmi < UNDERWEIGHT) {
            return "偏瘦";
        } else if (bmi <= NORMAL) {
            return "正常";
        } else if (bmi <= OVERWEIGHT) {
            return "超重";
        } else {
            return "肥胖";
        }
    }

}
