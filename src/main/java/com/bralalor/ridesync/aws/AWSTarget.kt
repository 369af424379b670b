/*
 * Data class pairing two nullable, reassignable strings: a signed URL and an image URL.
 */
package com.bralalor.ridesync.aws

data class AWSTarget(  var signedUrl: String?,  var urlImage: String?
)
