/*
 * Declares no fields or methods, so instances carry no data.
 */
package belvitor.Model.AhadeesBooksResponse;

public class AllWriter {
}
