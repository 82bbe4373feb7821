/*
 * Has no fields or methods; instances carry no data at all.
 */
package belvitor.Model.MatchResults;

public class ManOfMatch {
}
