/*
 * Pairs an int tick with a path String and has no behaviour.
 */
package wksc.com.train.teachers.modul;

public class Sound {
    public int tick;
    public String path;
}
