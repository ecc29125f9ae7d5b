/*
 * An empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package wksc.com.train.teachers.event;

public  class Draler {

}
