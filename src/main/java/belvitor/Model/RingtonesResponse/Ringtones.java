/*
 * Declares no fields or methods; an instance holds no data.
 */
package belvitor.Model.RingtonesResponse;

public class Ringtones {
}
