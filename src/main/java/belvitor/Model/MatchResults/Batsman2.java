/*
 * Declares no fields or methods, so an instance holds no data.
 */
package belvitor.Model.MatchResults;

public class Batsman2 {
}
