/*
 * Nested mutable holders describe a slider captcha attempt: the account and captcha id, plus image
 * sizes, sliding timestamps and a list of track points.
 */
package com.bralalor.ridesync.entity.req

class CaptchaReq {
    /**
     * 区域
     */
    var areaCode: String?=null

    /**
     * 帐户
     */
    var idcard: String?=null

    /**
     * 帐户类型
     */
    var idcardType: String?=null

    /**
     * 验证码唯一标识
     */
    var imageCaptchaId: String?=null
    var imageCaptchaTrackBO: ImageCaptchaTrackBO?=null

    /**
     * The background and slider image sizes are integers, while both sliding timestamps are kept
     * as strings.
     */
    class ImageCaptchaTrackBO {
        var bgImageHeight: Int?=null
        var bgImageWidth: Int?=null
        /**
         * 拖动结束时间戳
         */
        var endSlidingTime: String?=null
        var sliderImageHeight: Int?=null
        var sliderImageWidth: Int?=null
        /**
         * 开始拖动时间戳
         */
        var startSlidingTime: String?=null

        /**
         * Each Track records x, y, t and type, and the list stays null until assigned.
         */
        var trackList: List<Track>?=null

        class Track {
            var t: Int?=null
            var type: String?=null
            var x: Int?=null
            var y: Int?=null
        }

    }
}
