/*
 * Exercises the student DAO against a real database under Robolectric. It inserts students and
 * their detail rows, reads them back in insert order and grouped by first name, and deletes by
 * address and by id. It also checks that a database file whose Student table has another schema is
 * refused. Each test clears the provider's static instance before the DAO is first asked for.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.LogEntry;
import app.model.LogFile;
import app.model.LogGroup;

@RunWith(RobolectricTestRunner.class)
public class StudentDaoTest {
    private Context context;

    @Before
    public void setUp() {
        DatabaseProvider.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Goes through the provider on every call, so all calls in a test share whatever database
     * instance the provider holds.
     */
    private StudentDao dao() {
        return DatabaseProvider.getDatabase(context).studentDao();
    }

    private static List<String> values(LogGroup group) {
        List<String> out = new ArrayList<>();
        for (LogEntry e : group.details) {
            out.add(e.homeAddress);
        }
        return out;
    }

    @Test
    public void logsAndTheirEntriesAreStoredAndReadBack() {
        // The id passed is 0; the returned value is what the test later matches against stored ids
        // and uses as the details' student id.
        long a = dao().insertStudent(new LogFile(0, "A", "10:00:00"));
        dao().insertDetails(Arrays.asList(new LogEntry((int) a, "1k", "img1"), new LogEntry((int) a, "2k", "img2")));
        long b = dao().insertStudent(new LogFile(0, "B", "11:00:00"));

        List<LogFile> all = dao().getAllStudents();
        assertEquals(2, all.size());
        assertEquals(a, all.get(0).stuId);
        assertEquals("A", all.get(0).stuFirstName);
        assertEquals(b, all.get(1).stuId);
        assertEquals("11:00:00", all.get(1).date);

        // Groups are looked up by first name; B has no details and still yields one group with an
        // empty list, while a null name matches nothing.
        List<LogGroup> groups = dao().getStudentsWithDetails("A");
        assertEquals(1, groups.size());
        assertEquals(a, groups.get(0).student.stuId);
        assertEquals(Arrays.asList("1k", "2k"), values(groups.get(0)));
        assertEquals("img2", groups.get(0).details.get(1).phoneNumber);
        assertTrue(dao().getStudentsWithDetails("B").get(0).details.isEmpty());
        assertTrue(dao().getStudentsWithDetails(null).isEmpty());
    }

    @Test
    public void deletesRemoveOnlyWhatTheyName() {
        long a = dao().insertStudent(new LogFile(0, "A", "10:00:00"));
        long b = dao().insertStudent(new LogFile(0, "B", "11:00:00"));
        dao().insertDetails(Arrays.asList(new LogEntry((int) a, "x", ""), new LogEntry((int) a, "y", ""),
                new LogEntry((int) b, "z", "")));

        // Only the detail whose address is x goes; y under A and z under B stay.
        dao().deleteDetailsByAddress("x");
        assertEquals(Arrays.asList("y"), values(dao().getStudentsWithDetails("A").get(0)));
        assertEquals(Arrays.asList("z"), values(dao().getStudentsWithDetails("B").get(0)));

        dao().deleteStudent((int) a);
        List<LogFile> all = dao().getAllStudents();
        assertEquals(1, all.size());
        assertEquals(b, all.get(0).stuId);
    }

    @Test
    public void databaseWithAnotherStudentTableIsRefused() {
        // Creates resistors.db with a Student table of a different shape before the DAO first
        // opens that file.
        SQLiteDatabase old = context.openOrCreateDatabase("resistors.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE Student (stuId INTEGER PRIMARY KEY, name TEXT)");
        old.close();
        try {
            dao().getAllStudents();
            fail();
        } catch (IllegalStateException e) {
            // The message must name the expected Student table by its entity class, and the
            // assertion prints the message when it does not match.
            assertTrue(e.getMessage(), e.getMessage().contains("Student(com.ralvavio.adimov.resistor.Room.Table.Student)"));
        }
    }
}
