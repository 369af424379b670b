// Stand-in for Luban (top.zibin.luban): not the real library; names the compressed file.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
