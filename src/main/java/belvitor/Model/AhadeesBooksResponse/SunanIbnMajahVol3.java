package belvitor.Model.AhadeesBooksResponse;

/** Same shape as its sibling volumes (a page list of the book). */
public class SunanIbnMajahVol3 extends SunanIbnMajahVol1 {
}
