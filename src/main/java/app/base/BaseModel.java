/*
 * Declares an empty public base class with no fields or methods.
 */
package app.base;

public class BaseModel {
}
