/*
 * Declares no fields or methods, so instances carry nothing.
 */
package belvitor.Model.MatchResults;

public class Venue {
}
