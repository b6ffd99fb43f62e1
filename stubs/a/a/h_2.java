// Stand-in for an unknown list-video player library (the code calls it by this name). The code
// calls C() when a video list starts settling, to stop the playing videos; no video plays here.
package a.a;

public class h_2 {

    public static void C() {
    }
}
