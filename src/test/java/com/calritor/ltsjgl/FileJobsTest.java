/*
 * Drives the local file screens end to end under Robolectric. Each test writes real files under
 * the shadow external storage or the app's files dir, opens MainActivity, clicks an entry on its
 * home page, and follows each started activity through AppTestSupport. It then checks lists,
 * toasts and the files left on disk. All-files access is set through the AppOpsManager shadow, and
 * paid actions depend on the IS_VIP flag kept by SPUtil. Because scans fill the lists on other
 * threads, tests poll with waitFor, mostly through visibleList and shown, which read the pager's
 * current page.
 */
package com.calritor.ltsjgl;

import static com.calritor.ltsjgl.AppTestSupport.awaitStart;
import static com.calritor.ltsjgl.AppTestSupport.field;
import static com.calritor.ltsjgl.AppTestSupport.follow;
import static com.calritor.ltsjgl.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritor.ltsjgl.activity.BeifenActivity;
import com.calritor.ltsjgl.activity.FindActivity;
import com.calritor.ltsjgl.activity.MainActivity;
import com.calritor.ltsjgl.activity.PayActivity;
import com.calritor.ltsjgl.activity.PicDetailsActivity;
import com.calritor.ltsjgl.activity.SearchActivity;
import com.calritor.ltsjgl.activity.SingleTypeActivity;
import com.calritor.ltsjgl.activity.VideoDetailsActivity;
import com.calritor.ltsjgl.dialog.FreeUseDialog;
import com.calritor.ltsjgl.dialog.PermissionDialog;
import com.calritor.ltsjgl.utils.LocalFileScanner;
import com.calritor.ltsjgl.utils.SPUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import xyz.doikki.videoplayer.player.VideoView;

/** Jobs 4 to 7: local file find, WeChat and QQ files, backups, opening a listed file. */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {

    /**
     * The cast needs the running application to be BaseApp; SPUtil flags and the AppOps shadow are
     * both reached through it.
     */
    private final BaseApp app = (BaseApp) BaseApp.getContext();
    /**
     * Root that the find and search screens scan, so files put here are the ones they list.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Starts the shared BackendServer on first use and points ApiClient at it, so network
        // calls made by the activities reach a local server.
        AppTestSupport.backend();
        // As on a device, the primary storage is a volume of the user (the all-files check reads it).
        ShadowEnvironment.addExternalDir(storage.getAbsolutePath());
        // Each test starts without all-files access; tests that want no permission dialog grant
        // MODE_ALLOWED before opening the home page.
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
    }

    /**
     * Writes the relative path itself as the file's bytes, so a copy's content shows which file it
     * came from; put(storage, "Music/song.mp3") holds the text "Music/song.mp3".
     */
    private File put(File dir, String path) throws IOException {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** All-files access, as the system's settings screen sets it (MODE_DEFAULT: not granted). */
    private void allFilesAccess(int mode) {
        // The mode is stored for this op, this process's uid and this package, the same triple an
        // app-side permission check reads.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    private static MainActivity homePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll1 belongs to the home page's fragment, which is attached after the activity's own
        // setup, so the test waits until its views exist.
        waitFor(() -> main.findViewById(R.id.ll1) != null);
        return main;
    }

    private static RecyclerView list(FragmentActivity activity) {
        // The list belongs to a fragment that is inflated later, so it is looked up only once it
        // exists.
        waitFor(() -> activity.findViewById(R.id.rv) != null);
        return activity.findViewById(R.id.rv);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Ticks the row at position, by its check mark, and returns the mark. */
    private static ImageView tick(RecyclerView rv, int position) {
        // getChildAt counts laid-out rows, so this matches the adapter position only while the
        // list is unscrolled.
        waitFor(() -> rv.getChildCount() > position);
        ImageView check = rv.getChildAt(position).findViewById(R.id.iv_check);
        check.performClick();
        // A condition that is already true just idles the main looper once, letting the click's
        // rebind run.
        waitFor(() -> true);
        // The row is looked up again rather than reusing check, so the mark read is the one on
        // screen after the rebind.
        return rv.getChildAt(position).findViewById(R.id.iv_check);
    }

    private static int icon(ImageView view) {
        // Returns the resource id the drawable was loaded from, which tests compare with R.mipmap
        // ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void findPicturesAsksForAllFilesAccessThenListsThemAndDeletesForVip() throws IOException {
        // Kept so the test can see whether deletion touched the disk; b.png is the second image,
        // and c.txt should not be listed.
        File a = put(storage, "Pictures/a.jpg");
        put(storage, "DCIM/Camera/b.png");
        put(storage, "Download/c.txt");
        MainActivity main = homePage();
        main.findViewById(R.id.ll1).performClick();
        // Access is still MODE_DEFAULT here, so the click shows the permission dialog instead of
        // opening the find screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        dialog.findViewById(R.id.btn_agree).performClick();
        // Agreeing starts the system settings screen for a result; the test grants access and then
        // delivers RESULT_OK, which makes MainActivity start FindActivity.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);

        FindActivity find = follow(main, FindActivity.class);
        assertEquals("图片查找", title(find));
        // FindActivity starts SingleTypeActivity once its scan is done and finishes itself.
        SingleTypeActivity single = awaitStart(find, SingleTypeActivity.class);
        assertTrue(find.isFinishing());
        // The title counts two images, a.jpg and b.png; c.txt in Download is left out.
        assertEquals("图片文件 (2个)", title(single));
        RecyclerView rv = list(single);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        assertEquals(R.mipmap.img_check_y, icon(tick(rv, 0)));
        // Without IS_VIP, delete opens FreeUseDialog and the ticked file stays on disk.
        single.findViewById(R.id.ll_delete).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FreeUseDialog);
        assertTrue(a.exists());

        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        single.findViewById(R.id.ll_delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.exists());
        // The list must drop the row both in the adapter and in the laid-out children; a being
        // gone also shows row 0 was a.jpg.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
    }

    @Test
    public void fileActionsWithoutVipOfferThePurchasePage() throws IOException {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        File doc = put(storage, "Documents/d.pdf");
        MainActivity main = homePage();
        // With access already granted, ll4 goes straight to the find screen; d.pdf is the only
        // file there.
        main.findViewById(R.id.ll4).performClick();
        SingleTypeActivity single = awaitStart(follow(main, FindActivity.class), SingleTypeActivity.class);
        tick(list(single), 0);
        single.findViewById(R.id.ll_copy).performClick();
        // The dialog's agree button leads to PayActivity instead of copying, so neither the source
        // nor a copy in single_file changes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        follow(single, PayActivity.class);
        assertTrue(doc.exists());
        assertFalse(new File(app.getFilesDir(), "single_file/d.pdf").exists());
    }

    @Test
    public void copyKeepsAClashingNameApartAndNothingTickedToasts() throws IOException {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        put(storage, "Music/song.mp3");
        // Takes the name song.mp3 in the copy folder in advance, so the copy must pick another
        // name.
        File earlier = put(app.getFilesDir(), "single_file/song.mp3");
        MainActivity main = homePage();
        main.findViewById(R.id.ll3).performClick();
        SingleTypeActivity single = awaitStart(follow(main, FindActivity.class), SingleTypeActivity.class);
        RecyclerView rv = list(single);
        // Copy with nothing ticked only shows a toast; the check runs before the list has to be
        // filled.
        single.findViewById(R.id.ll_copy).performClick();
        assertEquals("请先选择要复制的文件", ShadowToast.getTextOfLatestToast());

        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("song.mp3", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_file_path)).getText().toString());
        tick(rv, 0);
        single.findViewById(R.id.ll_copy).performClick();
        waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        // The clashing copy becomes song_1.mp3, and its bytes match the storage file's path.
        assertEquals("Music/song.mp3", new String(Files.readAllBytes(new File(earlier.getParent(), "song_1.mp3").toPath()), StandardCharsets.UTF_8));
        // The earlier file keeps its own content, so the copy did not overwrite it.
        assertEquals("single_file/song.mp3", new String(Files.readAllBytes(earlier.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void weChatFilesShowInFourTabsAndCopyToTheBackup() throws IOException {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        // Four files sit in four folders, one per tab; notes.unknown has an extension no tab
        // takes, and qq.pdf lies outside the folders this screen scans, so neither is listed.
        put(storage, "tencent/MicroMsg/Download/photo.JPG");
        put(storage, "Android/data/com.tencent.mm/MicroMsg/video/clip.mp4");
        put(storage, "tencent/MicroMsg/voice/note.amr");
        put(storage, "Pictures/WeiXin/report.docx");
        put(storage, "tencent/MicroMsg/Download/notes.unknown");
        put(storage, "tencent/QQFile_recv/qq.pdf");
        MainActivity main = homePage();
        main.findViewById(R.id.ll_scearch_wx).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals("数据文件", title(search));
        TabLayout tabs = search.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 4);
        String[] names = {"photo.JPG", "clip.mp4", "note.amr", "report.docx"};
        // Tab t must list exactly one path, ending in names[t]: images, videos, audio, then
        // documents; photo.JPG shows an upper-case extension still counts.
        for (int tab = 0; tab < 4; tab++) {
            tabs.getTabAt(tab).select();
            int t = tab;
            waitFor(() -> shown(search).size() == 1 && shown(search).get(0).endsWith("/" + names[t]));
        }
        // The loop leaves tab 3 selected, so the ticked row is report.docx, and the copy goes into
        // wxcoo.
        tick(visibleList(search), 0);
        search.findViewById(R.id.ll_copy).performClick();
        waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(app.getFilesDir(), "wxcoo/report.docx").exists());
    }

    @Test
    public void qqFilesComeFromTheQqFoldersOnly() throws IOException {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        put(storage, "tencent/QQFile_recv/qq.pdf");
        put(storage, "tencent/MicroMsg/Download/wx.pdf");
        MainActivity main = homePage();
        main.findViewById(R.id.ll_scearch_qq).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals("QQ文件", title(search));
        TabLayout tabs = search.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 4);
        // On tab 3, the ll_scearch_qq screen lists qq.pdf alone; wx.pdf lies outside the folders
        // it reads.
        tabs.getTabAt(3).select();
        waitFor(() -> shown(search).size() == 1 && shown(search).get(0).endsWith("/qq.pdf"));
    }

    @Test
    public void backupsListTheCopiesAndDeleteThem() throws IOException {
        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        // Backups are plain files in the app's qqcoo and wxcoo folders; ll_qq lists only qqcoo.
        File copy = put(app.getFilesDir(), "qqcoo/keep.png");
        put(app.getFilesDir(), "wxcoo/other.png");
        MainActivity main = homePage();
        main.findViewById(R.id.ll_qq).performClick();
        BeifenActivity backups = follow(main, BeifenActivity.class);
        assertEquals("QQ备份", title(backups));
        // Backups offer delete but no copy, so the copy button is hidden.
        assertEquals(View.GONE, backups.findViewById(R.id.ll_copy).getVisibility());
        waitFor(() -> shown(backups).size() == 1 && shown(backups).get(0).equals(copy.getAbsolutePath()));

        tick(visibleList(backups), 0);
        backups.findViewById(R.id.ll_delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(copy.exists());
        // After the delete the page shows no rows, either through an empty adapter or a hidden
        // list.
        waitFor(() -> shown(backups).isEmpty());
    }

    @Test
    public void aFileThatCannotBeDeletedIsReportedAndStaysListed() throws IOException {
        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        File stuck = put(app.getFilesDir(), "single_file/stuck.txt");
        put(app.getFilesDir(), "single_file/free.txt");
        MainActivity main = homePage();
        main.findViewById(R.id.ll_zy).performClick();
        BeifenActivity backups = follow(main, BeifenActivity.class);
        assertEquals("资源文件", title(backups));
        TabLayout tabs = backups.findViewById(R.id.tablayout);
        // Tab 3 of the ll_zy backups lists both .txt files from single_file.
        tabs.getTabAt(3).select();
        waitFor(() -> shown(backups).size() == 2);
        RecyclerView rv = visibleList(backups);
        tick(rv, 0);
        // Both rows are ticked, so the test does not rely on their order.
        tick(rv, 1);
        // A non-empty folder now stands where a ticked file was: File.delete() refuses it.
        stuck.delete();
        put(stuck, "inside.txt");
        backups.findViewById(R.id.ll_delete).performClick();
        // The other ticked file is deleted; the toast reports that only part of the delete failed.
        assertEquals("部分文件删除失败", ShadowToast.getTextOfLatestToast());
        assertTrue(stuck.exists());
        // The pager starts again at its first tab.
        waitFor(() -> tabs.getSelectedTabPosition() == 0);
        // The pager returns to tab 0 after the delete, so tab 3 is selected again to see what is
        // left.
        tabs.getTabAt(3).select();
        waitFor(() -> shown(backups).size() == 1 && shown(backups).get(0).equals(stuck.getAbsolutePath()));
    }

    @Test
    public void listedFilesOpenInTheirViewer() throws IOException {
        SPUtil.putBoolean(app, BaseApp.IS_VIP, true);
        File picture = put(app.getFilesDir(), "wxcoo/p.jpg");
        File video = put(app.getFilesDir(), "wxcoo/v.mp4");
        File audio = put(app.getFilesDir(), "wxcoo/a.mp3");
        for (File media : new File[]{video, audio}) {
            // Registers a 1000 ms duration and zero preparation delay for each path, so
            // ShadowMediaPlayer has media info for these sources.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        MainActivity main = homePage();
        main.findViewById(R.id.ll_wx).performClick();
        BeifenActivity backups = follow(main, BeifenActivity.class);
        TabLayout tabs = backups.findViewById(R.id.tablayout);
        // ll_wx lists the wxcoo folder; tab 0 holds p.jpg alone.
        waitFor(() -> shown(backups).size() == 1);
        // Pictures open from the iv thumbnail, audio from the ll row below; each viewer gets the
        // absolute path in the "path" extra.
        open(visibleList(backups), R.id.iv);
        assertEquals(picture.getAbsolutePath(), follow(backups, PicDetailsActivity.class).getIntent().getStringExtra("path"));

        tabs.getTabAt(1).select();
        waitFor(() -> shown(backups).size() == 1 && shown(backups).get(0).endsWith("v.mp4"));
        open(visibleList(backups), R.id.iv);
        assertEquals(video.getAbsolutePath(), follow(backups, VideoDetailsActivity.class).getIntent().getStringExtra("path"));

        tabs.getTabAt(2).select();
        waitFor(() -> shown(backups).size() == 1 && shown(backups).get(0).endsWith("a.mp3"));
        open(visibleList(backups), R.id.ll);
        // Audio also opens VideoDetailsActivity; its intent is read here, not followed, so the
        // player can be driven through its lifecycle.
        Intent played = shadowOf(backups).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(audio.getAbsolutePath(), played.getStringExtra("path"));
        // Leaving the player releases it.
        ActivityController<VideoDetailsActivity> player = Robolectric.buildActivity(VideoDetailsActivity.class, played).setup();
        VideoView view = player.get().findViewById(R.id.player);
        // After setup the player has left STATE_IDLE, since it has started loading the file.
        assertNotEquals(VideoView.STATE_IDLE, view.getCurrentPlayState());
        player.pause().stop().destroy();
        // Pausing, stopping and destroying the activity puts the player back to STATE_IDLE.
        assertEquals(VideoView.STATE_IDLE, view.getCurrentPlayState());
    }

    @Test
    public void scansQueuedOneAfterAnotherKeepTheirOwnType() throws Exception {
        put(storage, "Pictures/a.jpg");
        put(storage, "Download/c.txt");
        LocalFileScanner scanner = new LocalFileScanner();
        // Both scans are queued before the first one runs.
        CountDownLatch queued = new CountDownLatch(1);
        ((Handler) field(scanner, "workerHandler")).post(() -> {
            try {
                queued.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        java.util.List<String> found = new java.util.ArrayList<>();
        LocalFileScanner.OnLocalFilesScannedListener names = new LocalFileScanner.OnLocalFilesScannedListener() {
            @Override
            public void onScanComplete(java.util.List<File> files) {
                // One file gives its name; any other count gives the whole list, so a wrong result
                // shows in the failure message.
                found.add(files.size() == 1 ? files.get(0).getName() : files.toString());
            }

            @Override
            public void onScanFailed(String errorMsg) {
                found.add(errorMsg);
            }
        };
        scanner.startScan(app, LocalFileScanner.FILE_TYPE_IMAGE, names);
        scanner.startScan(app, LocalFileScanner.FILE_TYPE_DOC, names);
        queued.countDown();
        waitFor(() -> found.size() == 2);
        // The image scan must report only a.jpg and the document scan only c.txt, in the order
        // they were queued.
        assertEquals(java.util.Arrays.asList("a.jpg", "c.txt"), found);
        // Releases the scanner's worker thread.
        scanner.release();
    }

    private static void open(RecyclerView rv, int view) {
        // Waits for exactly one row, then clicks the given view inside it.
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(view).performClick();
    }

    /** The list on the page that the pager shows. */
    private static RecyclerView visibleList(FragmentActivity activity) {
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.vp);
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the
        // position while ids are not overridden; the wait covers both the fragment and its view.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()) != null
                && activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()).getView().findViewById(R.id.rv);
    }

    /** The paths that the shown page lists. */
    @SuppressWarnings("unchecked")
    private static java.util.List<String> shown(FragmentActivity activity) {
        RecyclerView rv = visibleList(activity);
        java.util.List<String> paths = new java.util.ArrayList<>();
        // A hidden list or one without an adapter counts as empty.
        if (rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null) {
            // Each item in the quick adapter's data is read as a FileListBean and yields its path.
            for (Object bean : ((com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData()) {
                paths.add(((com.calritor.ltsjgl.bean.FileListBean) bean).path);
            }
        }
        return paths;
    }
}
