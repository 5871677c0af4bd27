// Stand-in for the Google native ads templates' NativeTemplateStyle (shrunk name j3.a_2) and its
// Builder (a_3; a = build).
package j3;

public class a_2 {
    public static class a_3 {
        public a_2 a() {
            return new a_2();
        }
    }
}
