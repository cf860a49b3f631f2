/*
 * Tests the repeat-day picker and the ringtone picker, both opened from AddClockActivity. Media
 * replaces the platform media store with an in-memory SQLite table per volume, so the ringtone
 * picker lists only the sounds a test inserts. save hands a picker's result back to its caller the
 * way the system would after finish. Each picker is opened by clicking a row on the editor and
 * started with AppStart.next. A reopened picker therefore shows the choice the editor passes back
 * to it.
 */
package flc.ast;

import static flc.ast.AppStart.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import flc.ast.activity.AddClockActivity;
import flc.ast.activity.RepeatActivity;
import flc.ast.activity.RingActivity;
import jbhl.nzzs.srtsz.R;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /** The device's media store: one table per volume, queried as the platform's provider does. */
    public static class Media extends ContentProvider {
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path gives an in-memory database, which lasts only as long as this provider.
            db = SQLiteDatabase.create(null);
            for (String t : new String[] {"internal", "external"}) {
                db.execSQL("CREATE TABLE " + t + " (_id INTEGER PRIMARY KEY, title, title_key,"
                        + " is_ringtone INT DEFAULT 0, is_notification INT DEFAULT 0, is_music INT DEFAULT 0)");
            }
            return true;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The first path segment names the volume, for example "internal" for
            // MediaStore.Audio.Media.INTERNAL_CONTENT_URI. Selection, arguments and order pass
            // straight through, with no grouping.
            return db.query(u.getPathSegments().get(0), p, s, a, null, null, o);
        }
        @Override public Uri insert(Uri u, ContentValues v) {
            // Returns the volume URI with the new row id appended, the shape a media URI takes.
            return ContentUris.withAppendedId(u, db.insert(u.getPathSegments().get(0), null, v));
        }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Inserts a sound whose given flag column is 1, with title_key set to the lower-cased title.
     */
    static Uri sound(Uri volume, String title, String flag) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("title_key", title.toLowerCase());
        v.put(flag, 1);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(volume, v);
    }

    /** Clicks the picker's save and hands its result back to the screen that opened it. */
    static void save(Activity caller, Activity picker, int saveId) {
        picker.findViewById(saveId).performClick();
        // Robolectric does not deliver results on its own. receiveResult finds the caller's
        // request through the picker's own intent and passes the picker's result code and intent
        // to onActivityResult.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void repeatPickerPreselectsLabelDaysTogglesAndNoneGivesNever() {
        AddClockActivity add = AddClockActivityTest.newAlarm();
        add.findViewById(R.id.llRepeat).performClick();
        RepeatActivity rep = AppStart.next(add);
        RecyclerView rv = rep.findViewById(R.id.rvWeekList);
        // The first time, no day is selected and every checkmark is invisible.
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.isWeekOpen).getVisibility());
        row(rv, 0).performClick();
        row(rv, 2).performClick();
        save(add, rep, R.id.ivWeekSave);
        // The label lists the chosen days, each followed by a space, so it ends with a trailing
        // space.
        assertEquals("周一 周三 ", text(add, R.id.tvRepeat));

        add.findViewById(R.id.llRepeat).performClick();
        rep = AppStart.next(add);
        rv = rep.findViewById(R.id.rvWeekList);
        int[] shown = new int[7];
        for (int i = 0; i < 7; i++) shown[i] = row(rv, i).findViewById(R.id.isWeekOpen).getVisibility();
        // 0 is VISIBLE and 4 is INVISIBLE: the first and third days come back already selected.
        assertEquals("[0, 4, 0, 4, 4, 4, 4]", java.util.Arrays.toString(shown));
        // Clicking both again deselects everything. Saving with no day selected gives the label
        // used for no repeat.
        row(rv, 0).performClick();
        row(rv, 2).performClick();
        save(add, rep, R.id.ivWeekSave);
        assertEquals("永不", text(add, R.id.tvRepeat));
    }

    @Test
    public void ringPickerListsDeviceSoundsPreselectsPreviewsAndReturnsChoice() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        AddClockActivity add = AddClockActivityTest.newAlarm();
        add.findViewById(R.id.llRing).performClick();
        RingActivity ring = AppStart.next(add);
        ring.findViewById(R.id.ivRingSave).performClick(); // no sounds on the device: save does nothing
        assertFalse(ring.isFinishing());

        // Of these four sounds the music track is not listed. The picker shows ringtones and
        // notifications from both volumes, in the order "Bell Ding Mine".
        sound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "Bell", "is_ringtone");
        Uri ding = sound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "Ding", "is_notification");
        sound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "Track", "is_music");
        Uri mine = sound(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Mine", "is_ringtone");
        // Only Ding gets media info, so only Ding can be previewed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), ding),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the picker creates, so the test can check the newest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        add.findViewById(R.id.llRing).performClick();
        ring = AppStart.next(add);
        RecyclerView rv = ring.findViewById(R.id.rvRingList);
        assertEquals(3, rv.getAdapter().getItemCount());
        String names = "";
        for (int i = 0; i < 3; i++) names += ((TextView) row(rv, i).findViewById(R.id.tvRName)).getText() + " ";
        assertEquals("Bell Ding Mine ", names);
        // Selecting Ding shows its checkmark and starts a preview.
        row(rv, 1).performClick();
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.isROpen).getVisibility());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(players.size() - 1)).getState());
        save(add, ring, R.id.ivRingSave);
        // The "Ring_Url" extra carries the chosen sound's content URI, and the editor shows its
        // title.
        assertEquals(ding.toString(), shadowOf(ring).getResultIntent().getStringExtra("Ring_Url"));
        assertEquals("Ding", text(add, R.id.tvRing));

        add.findViewById(R.id.llRing).performClick();
        ring = AppStart.next(add);
        rv = ring.findViewById(R.id.rvRingList);
        // The reopened picker marks Ding, the editor's current choice, and no other row.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.isROpen).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.isROpen).getVisibility());
        row(rv, 2).performClick(); // no playable data: the preview fails with its toast
        assertEquals(ring.getString(R.string.PlayFailed),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        save(add, ring, R.id.ivRingSave);
        assertEquals(mine.toString(), shadowOf(ring).getResultIntent().getStringExtra("Ring_Url"));
        assertEquals("Mine", text(add, R.id.tvRing));
        add.findViewById(R.id.ivClockSave).performClick();
        // Saving the alarm keeps the URI of the last choice; it is read at index 3 of the saved
        // list.
        assertEquals(mine.toString(), AddClockActivityTest.alarms().get(3).ringUrl);
    }
}
