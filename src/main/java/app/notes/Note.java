/*
 * Holds one row of the notes table, with fields matching its _id, content, time, title and tag
 * columns.
 */
package app.notes;

public class Note {
    public long noteId;
    public String content;
    public String time;
    public String title;
    public int tag;
}
