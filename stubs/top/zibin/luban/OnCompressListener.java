// Stand-in for Luban (top.zibin.luban): not the real library; told about each picture by its index.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(int index, File compressFile);

    void onError(int index, Throwable e);
}
