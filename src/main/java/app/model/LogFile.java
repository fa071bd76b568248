/*
 * Plain holder for one student row: its id, a first name, a date string and two flags, which the
 * constructor leaves false.
 */
package app.model;

/**
 * A row of the Student table.
 */
public class LogFile {
    public int stuId;
    public boolean isAdded;
    public String stuFirstName;
    public String date;
    public boolean selected;

    public LogFile(int stuId, String stuFirstName, String date) {
        this.stuId = stuId;
        this.stuFirstName = stuFirstName;
        this.date = date;
    }
}
