/*
 * Exercises the ActState picker in Persian and English against states that setUp loads into Room
 * from the test server's init response. Tests type into the search field through ActMainTest's
 * helpers, read the visible names with states, and pick either a row or the all-Iran entry. Each
 * pick must finish the picker with result code 15 and an intent carrying ID and Name, which answer
 * checks and returns.
 */
package com.TelroDor.VirtualIRAN.activity;

import static com.TelroDor.VirtualIRAN.activity.ActMainTest.click;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.rows;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.tapRow;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The state picker in both languages; ActMainTest takes its answer (or its back) to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ActStateTest {
    /**
     * Context for the Room database and the Language preference that picks the picker's language.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Fetches the init response and blocks on it, then stores its states, so the picker has
        // its six states to list.
        RoomDb.getRoomDb(app).DoaState().InsertStates(AfraBase.irInitApp.CALL().blockingFirst().States);
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    private static List<String> states(ActState picker) {
        // Names in the order the recycler shows them, read from each row's name label.
        return rows(picker.findViewById(R.id.recyclerState), R.id.lblNameRecyclerState);
    }

    private static Intent answer(Activity picker) {
        assertTrue(picker.isFinishing());
        // Both a row pick and the all-Iran pick must finish with this result code.
        assertEquals(15, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void persianPickerSearchesPersianNames() {
        EasyPreference.with(app).addString("Language", "FA");
        ActState picker = Robolectric.buildActivity(ActState.class).setup().get();
        EditText search = picker.findViewById(R.id.txtSearchActState);
        // All six stored states show before any search, with Tehran first.
        assertEquals(6, states(picker).size());
        assertEquals("تهران", states(picker).get(0));

        // Typed with the Persian ye; the stored names use the Arabic one.
        type(search, "یزد");
        assertEquals(Arrays.asList("يزد"), states(picker));
        click(picker, R.id.imgClearActState);
        assertEquals("", search.getText().toString());
        assertEquals(6, states(picker).size());

        // The partial name leaves one row, so row 0 is the state whose ID 2 and name come from the
        // server data.
        type(search, "اصف");
        tapRow(picker.findViewById(R.id.recyclerState), 0);
        Intent chosen = answer(picker);
        assertEquals(2, chosen.getIntExtra("ID", -1));
        assertEquals("اصفهان", chosen.getStringExtra("Name"));

        ActState all = Robolectric.buildActivity(ActState.class).setup().get();
        // The all-Iran entry is not a state row: it answers ID 0 and a fixed name.
        click(all, R.id.RlIranActState);
        assertEquals(0, answer(all).getIntExtra("ID", -1));
        assertEquals("همه ایران", answer(all).getStringExtra("Name"));
    }

    @Test
    public void englishPickerSearchesEnglishNames() {
        EasyPreference.with(app).addString("Language", "EN");
        ActState picker = Robolectric.buildActivity(ActState.class).setup().get();
        EditText search = picker.findViewById(R.id.txtSearchActState);
        // With Language EN the all-Iran label and the search hint switch to English.
        assertEquals("All Iran", ((TextView) picker.findViewById(R.id.lblAllIranActState)).getText().toString());
        assertEquals("Searching For State", search.getHint().toString());
        assertEquals("Tehran", states(picker).get(0));

        type(search, "Ra");
        // "Ra" leaves only Razavi Khorasan although "Tehran" contains lowercase "ra", so the
        // expected match keeps case.
        assertEquals(Arrays.asList("Razavi Khorasan"), states(picker));
        // Emptying the field by hand brings every state back.
        search.setText("");
        assertEquals(6, states(picker).size());
        // "ran" occurs in Tehran only, not in Razavi Khorasan.
        type(search, "ran");
        assertEquals(Arrays.asList("Tehran"), states(picker));
        // Deleting a letter searches every state again, not only what "ran" left.
        search.getText().delete(2, 3);
        // Deleting the "n" leaves "ra". It occurs in Tehran and in Khorasan, so both come back in
        // stored order, which shows the filter runs over all states and not over the previous
        // result.
        assertEquals(Arrays.asList("Tehran", "Razavi Khorasan"), states(picker));
        search.setText("");
        type(search, "Yaz");
        tapRow(picker.findViewById(R.id.recyclerState), 0);
        Intent chosen = answer(picker);
        // Yazd's ID in the server data is 6, and it arrives with its English name.
        assertEquals(6, chosen.getIntExtra("ID", -1));
        assertEquals("Yazd", chosen.getStringExtra("Name"));

        ActState all = Robolectric.buildActivity(ActState.class).setup().get();
        click(all, R.id.RlIranActState);
        assertEquals("All Iran", answer(all).getStringExtra("Name"));
    }
}
