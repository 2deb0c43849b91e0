/*
 * Checks the Room DAOs against a Gson-parsed init payload and against notification rows. Every
 * test gets a new database: open() destroys any existing singleton before getRoomDb, and close()
 * closes it and destroys it again.
 */
package com.TelroDor.VirtualIRAN.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.TelroDor.VirtualIRAN.model.AppInit;
import com.TelroDor.VirtualIRAN.model.Notify;
import com.TelroDor.VirtualIRAN.model.Place;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomDbTest {

    private RoomDb db;

    @Before
    public void open() {
        // Without this, getRoomDb could return an instance left open by another test.
        RoomDb.DestroyInstance();
        db = RoomDb.getRoomDb(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        RoomDb.DestroyInstance();
    }

    @Test
    public void initPayloadIsReadBackByStateAndType() {
        // Two states and three places, each with its state, priority and content flags, plus one
        // count row for place "a" and content type 4.
        AppInit init = new Gson().fromJson("{"
                + "\"States\":[{\"ID\":1,\"Name\":\"تهران\",\"NameEn\":\"Tehran\"},{\"ID\":2,\"Name\":\"فارس\",\"NameEn\":\"Fars\"}],"
                + "\"Places\":["
                + "{\"ID\":\"a\",\"StateID\":1,\"Title\":\"A\",\"Priority\":1,\"DegreePhoto360\":1,\"VideoGallery\":1},"
                + "{\"ID\":\"b\",\"StateID\":2,\"Title\":\"B\",\"Priority\":5,\"DegreePhoto360\":1},"
                + "{\"ID\":\"c\",\"StateID\":1,\"Title\":\"C\",\"Priority\":3,\"DegreeVideo360\":1}],"
                + "\"Count\":[{\"ID\":1,\"PlaceID\":\"a\",\"ContentType\":4,\"Count\":7}]}", AppInit.class);
        db.DoaState().InsertStates(init.States);
        db.DoaPlace().InsertPlace(init.Places);
        db.DoaCount().Insert(init.Count);

        assertEquals(2, db.DoaState().AllState().size());
        // The whole country, highest priority first; then one state only.
        assertEquals("b", db.DoaPlace().Photo360().get(0).ID);
        assertEquals(2, db.DoaPlace().Photo360().size());
        // In state 1 only "a" has 360 photos, since "c" has only 360 video.
        List<Place> inTehran = db.DoaPlace().Photo360(1);
        assertEquals(1, inTehran.size());
        assertEquals("a", inTehran.get(0).ID);
        assertEquals("c", db.DoaPlace().Video360(1).get(0).ID);
        // The only gallery place, "a", is in state 1, so state 2 gives none.
        assertEquals(0, db.DoaPlace().VideoGallery(2).size());
        assertEquals("B", db.DoaPlace().GetPlace("b").blockingGet().Title);
        // An unknown ID gives null from blockingGet rather than an error.
        assertNull(db.DoaPlace().GetPlace("none").blockingGet());
        // Storing a place again replaces the stored copy.
        init.Places.get(1).Title = "B2";
        db.DoaPlace().InsertPlace(init.Places);
        assertEquals("B2", db.DoaPlace().GetPlace("b").blockingGet().Title);

        // Counts are found by place and content type together; the same place with type 2 has
        // none.
        assertEquals(7, db.DoaCount().Select("a", 4).blockingGet().Count);
        assertNull(db.DoaCount().Select("a", 2).blockingGet());
    }

    @Test
    public void notifyKeepsItsContentAndReadState() {
        Notify first = new Notify();
        first.Type = 1;
        first.Title = "one";
        first.Content = "first message";
        db.DoaNotify().InsertNotify(first);
        Notify second = new Notify();
        second.Type = 3;
        second.Title = "two";
        second.Content = "second message";
        second.IsRead = 1;
        db.DoaNotify().InsertNotify(second);

        List<Notify> all = db.DoaNotify().AllNotify();
        assertEquals("second message", all.get(0).Content);
        assertEquals("first message", all.get(1).Content);
        List<Notify> unread = db.DoaNotify().Notify();
        assertEquals(1, unread.size());
        assertEquals("first message", unread.get(0).Content);
    }
}
