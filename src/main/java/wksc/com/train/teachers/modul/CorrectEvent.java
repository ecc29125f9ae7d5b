/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package wksc.com.train.teachers.modul;

public class CorrectEvent {
}
