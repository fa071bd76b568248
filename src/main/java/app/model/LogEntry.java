/*
 * Plain holder for one details row: the owning student id, two text columns and two flags; the
 * constructor leaves detailID at zero and both flags false.
 */
package app.model;

/**
 * A row of the StudentDetails table.
 */
public class LogEntry {
    public int detailID;
    public int stuId;
    public String homeAddress;
    public String phoneNumber;
    public boolean isAdded;
    public boolean selected;

    public LogEntry(int stuId, String homeAddress, String phoneNumber) {
        this.stuId = stuId;
        this.homeAddress = homeAddress;
        this.phoneNumber = phoneNumber;
    }
}
