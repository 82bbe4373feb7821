package belvitor.Model.MatchResults;

/** Same shape as Batsman__3 (the batsman block of the match JSON). */
public class Batsman__2 extends Batsman__3 {
}
