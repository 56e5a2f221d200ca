/*
 * Exercises SellDao against the real Room sell database that the launch opened. Each test inserts
 * LOCAL_SELL rows through the DAO and checks how the key is assigned, how the sent and update
 * flags are set and filtered, and how lookup by several nids treats nulls, repeats and an empty
 * array.
 */
package com.google.firebase.ml.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.google.firebase.ml.md.RoomDatabase.LOCAL_SELL;
import com.google.firebase.ml.md.RoomDatabase.SellDao;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The rules that SellDao_Impl's comments state, on the database the launcher opens. */
public class SellDaoTest extends AppTest {

    private SellDao dao;

    @Before
    public void openDao() {
        dao = EntryChoiceActivity.sellDatabase.sellDao();
    }

    private static LOCAL_SELL sale(String nid, boolean sent, boolean update) {
        // Constructor order is nid, name, father, ward, village, date, sent, update; only nid and
        // the two flags vary between rows.
        return new LOCAL_SELL(nid, "Name", "Father", "2", "Village", "16-Dec-2026", sent, update);
    }

    @Test
    public void insertedRowReadsBack() {
        dao.insert(new LOCAL_SELL("1234567890", "Rahim", "Karim", "2", "Village", "16-Dec-2026", false, true));

        LOCAL_SELL row = dao.loadAll().get(0);
        assertEquals("1234567890", row.getNid());
        assertEquals("Rahim", row.getName());
        assertEquals("Karim", row.fNmae);
        assertEquals("16-Dec-2026", row.getDate());
        // A false sent and a true update read back unchanged, so the two flags are stored
        // separately.
        assertTrue(!row.isSent() && row.isUpdate());
    }

    @Test
    public void serialZeroGetsAKeyAndAClashingSerialAborts() {
        dao.insert(sale("a", false, false));
        dao.insert(sale("b", false, false));
        List<LOCAL_SELL> rows = dao.loadAll();
        assertEquals(2, rows.size());
        // A serial left at 0 on insert is replaced by a generated positive key, and each row gets
        // a different one.
        assertTrue(rows.get(0).serial > 0 && rows.get(1).serial != rows.get(0).serial);

        LOCAL_SELL clash = sale("c", false, false);
        clash.serial = rows.get(0).serial;
        // Inserting with a serial that is already used aborts instead of replacing the row, and
        // the row count stays at 2.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(clash));
        assertEquals(2, dao.loadAll().size());
    }

    @Test
    public void sentAndUpdateFlagsAndTheirFilters() {
        dao.insert(sale("a", false, false));
        dao.insert(sale("b", true, false));

        // After this call both rows are sent, so it marks every row whose sent flag matches the
        // second argument.
        dao.sentDone(true, false);
        assertEquals(2, dao.loadBySent(true).size());
        assertEquals(0, dao.loadBySent(false).size());

        dao.updateDone(true, "a");
        // A null nid matches no row, so only "a" has update set and "b" keeps false.
        dao.updateDone(true, null);
        assertEquals("a", dao.loadByUpdate(true).get(0).getNid());
        assertEquals("b", dao.loadByUpdate(false).get(0).getNid());
    }

    @Test
    public void loadAllByIdsSkipsNullAndRepeats() {
        dao.insert(sale("a", false, false));
        dao.insert(sale("b", false, false));

        // The null is ignored and the repeated "a" gives one row.
        assertEquals(1, dao.loadAllByIds(new String[]{"a", null, "a"}).size());
        assertEquals(0, dao.loadAllByIds(new String[]{}).size());
    }
}
