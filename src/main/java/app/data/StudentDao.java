/*
 * Declares the insert, delete and query operations on students and their detail rows, which
 * StudentDaoImpl carries out.
 */
package app.data;

import java.util.List;

import app.model.LogEntry;
import app.model.LogFile;
import app.model.LogGroup;

public interface StudentDao {
    long insertStudent(LogFile logFile);

    void deleteStudent(int id);

    List<LogFile> getAllStudents();

    void insertDetails(List<LogEntry> logEntry);

    List<LogGroup> getStudentsWithDetails(String studentName);

    void deleteDetailsByAddress(String address);
}
