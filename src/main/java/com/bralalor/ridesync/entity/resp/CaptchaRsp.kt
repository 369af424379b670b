/*
 * Plain holder for captcha data: background and slider image strings, their nullable sizes, and
 * the captcha id.
 */
package com.bralalor.ridesync.entity.resp

class CaptchaRsp {
    var backgroundImage: String? = null

    var backgroundImageWidth: Int? = null

    var backgroundImageHeight: Int? = null

    var sliderImage: String? = null

    var sliderImageWidth: Int? = null

    var sliderImageHeight: Int? = null

    // 验证码Id
    var imageCaptchaId: String? = null
}
