/*
 * Fills a map from multipart part name to OkHttp RequestBody, holding plain-text fields and image
 * files for an upload.
 */
package com.calnevio.lib.util;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {


    /**
     * Note the argument order: the value comes before the key.
     */
    public static void putStringRequestBodyInMap(Map<String, RequestBody> map, String value, String key) {
        map.put(key, string2RequestBody(value));
    }

    public static void putImageRequestBodyInMap(Map<String, RequestBody> map, String path, String fileKey) {
        File file = new File(path);
        // Every file is labelled image/jpeg, whatever its real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The key carries the filename, so writing name="<key>" produces
        // name="avatar";filename="a.jpg", which marks the part as a file upload.
        String key = fileKey + "\";filename=\"" + file.getName();
        map.put(key, requestBody);
    }

    private static RequestBody string2RequestBody(String string) {
        return RequestBody.create(MediaType.parse("text/plain"), string);
    }

    private static RequestBody file2RequestBody(String imageUrl) {
        File file = new File(imageUrl);
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }
}
