// Stand-in for Luban (top.zibin.luban): not the real library; says whether a picture is compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
