package com.bralalor.ridesync.entity.resp

/**
 * Ids of a search suggestion at other place providers, keyed by provider name.
 */
class ExternalIds : HashMap<String, String>()
