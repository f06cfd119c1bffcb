/*
 * Gives each activity a typed view binding with no inflation code of its own. onCreate hands the
 * runtime subclass to inflateBinding, shows the returned root and only then calls initData, so
 * subclasses may use binding there. BaseDialog and BaseFragment reuse the same static lookup.
 */
package com.calritor.ltsjgl;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the view binding named by the type argument, shows it and then runs initData.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is null until this line, so nothing before it may touch the subclass's views.
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
    }

    protected abstract void initData();

    protected void initListener() {
    }

    protected void hideKeyboard() {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Calls the static inflate(LayoutInflater) of the binding class that the nearest generic
     * superclass of type names as its first argument.
     */
    @SuppressWarnings("unchecked")
    static <VB> VB inflateBinding(Class<?> type, LayoutInflater inflater) {
        // Climbs from the concrete class to the nearest superclass declared with type arguments,
        // so a subclass of a subclass of BaseActivity<X> still resolves X.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        // The first type argument must be a concrete class; a type variable there fails this cast.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // invoke(null, ...) calls the static one-argument inflate, which inflates with no
            // parent.
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
