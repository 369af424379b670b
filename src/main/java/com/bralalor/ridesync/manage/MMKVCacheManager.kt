/*
 * Caches app data in MMKV. A boolean ride-entry flag goes to the default MMKV instance. Lists go
 * to CacheVehicle.mk, each wrapped in a Parcelable holder bean because MMKV stores Parcelables
 * rather than bare lists. Every list save or read first requires UserInfoManage.userInfo to be
 * non-null: without a login, saves do nothing and reads return null. Any exception is printed and
 * swallowed, so callers only ever see null or a list. News content is stored under a separate key
 * for each type.
 */
package com.bralalor.ridesync.manage

import com.bralalor.ridesync.api.CacheVehicle
import com.bralalor.ridesync.module.models.ModelsSecondTabBean
import com.bralalor.ridesync.module.models.ModelsSuggerCacheBean
import com.bralalor.ridesync.module.models.ModelsSuggestBean
import com.bralalor.ridesync.module.models.ModelsTabCacheBean
import com.bralalor.ridesync.module.news.NewsContextBean
import com.bralalor.ridesync.module.news.NewsContextListBean
import com.bralalor.ridesync.module.news.NewsTabCacheBean
import com.bralalor.ridesync.module.news.NewsTabTypeBean
import com.tencent.mmkv.MMKV

object MMKVCacheManager {
    private val mmkv by lazy { MMKV.defaultMMKV() }

    /**
     * Key names for each cache entry; renaming one leaves values saved under the old name
     * unreachable.
     */
    private var MODELS_TAB = "models_tab"
    private var MODELE_SUGGES = "modele_sugges"
    private var NEWS_TAB = "news_tab"
    private var NEWS_CONTEXT = "news_context"
    private var RIDE_ENTRY = "ride_entry"

    /**
     * 获取骑行入口卡片缓存
     */
    fun getRideEntryCache() : Boolean{
        // MMKV returns false when the key was never written, so the flag defaults to false.
        return mmkv.decodeBool(RIDE_ENTRY)
    }

    /**
     * 保存骑行入口卡片缓存
     */
    fun saveRideEntryCache(entry : Boolean){
        mmkv.encode(RIDE_ENTRY, entry)
    }

    /**
     * 车型库标题列表缓存
     */
    fun saveModelsTabCaChe(list: List<ModelsSecondTabBean>?) {
        // Without a logged-in user the save is skipped silently.
        if (UserInfoManage.userInfo == null) {
            return
        }
        try {
            // If CacheVehicle.mk is null, the safe call skips the encode and nothing is stored.
            CacheVehicle.mk?.encode(MODELS_TAB, ModelsTabCacheBean().apply { modelsTabTitlelist = list })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 车型库标题列表缓存
     */
    fun getModelsTabCache(): List<ModelsSecondTabBean>? {
        if (UserInfoManage.userInfo == null) {
            return null
        }
        try {
            // Yields null when the key is absent or mk is null; both cases end in a null return.
            val cacheData:ModelsTabCacheBean? = CacheVehicle.mk?.decodeParcelable(
                MODELS_TAB,
                ModelsTabCacheBean::class.java
            )
            return cacheData?.modelsTabTitlelist
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 车型库灵感列表缓存
     */
    fun saveModelsSuggerCaChe(list: List<ModelsSuggestBean>?) {
        if (UserInfoManage.userInfo == null) {
            return
        }
        try {
            CacheVehicle.mk?.encode(MODELE_SUGGES, ModelsSuggerCacheBean().apply { modelsSuggerList = list })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 车型库灵感列表缓存
     */
    fun getModelsSuggerCache(): List<ModelsSuggestBean>? {
        if (UserInfoManage.userInfo == null) {
            return null
        }
        try {
            val cacheData:ModelsSuggerCacheBean? = CacheVehicle.mk?.decodeParcelable(
                MODELE_SUGGES,
                ModelsSuggerCacheBean::class.java
            )
            return cacheData?.modelsSuggerList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 骑行内容标题列表缓存
     */
    fun saveNewsTabCaChe(list: List<NewsTabTypeBean>?) {
        if (UserInfoManage.userInfo == null) {
            return
        }
        try {
            CacheVehicle.mk?.encode(NEWS_TAB, NewsTabCacheBean().apply { newsTabTypeBeanList = list })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 骑行内容标题列表缓存
     */
    fun getNewsTabCache(): List<NewsTabTypeBean>? {
        if (UserInfoManage.userInfo == null) {
            return null
        }
        try {
            val cacheData:NewsTabCacheBean? = CacheVehicle.mk?.decodeParcelable(
                NEWS_TAB,
                NewsTabCacheBean::class.java
            )
            return cacheData?.newsTabTypeBeanList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 骑行内容列表缓存
     */
    fun saveNewsContextCaChe(type: String, list: List<NewsContextBean>?) {
        if (UserInfoManage.userInfo == null) {
            return
        }
        try {
            // The type is appended to the key with no separator, e.g. type "video" gives
            // "news_contextvideo", so each type keeps its own list.
            CacheVehicle.mk?.encode(NEWS_CONTEXT + type, NewsContextListBean().apply { this.list = list })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 骑行内容列表缓存
     */
    fun getNewsContextCache(type: String): List<NewsContextBean>? {
        if (UserInfoManage.userInfo == null) {
            return null
        }
        try {
            // Must build the key exactly as saveNewsContextCaChe does, or the cached list for that
            // type is never found.
            val cacheData:NewsContextListBean? = CacheVehicle.mk?.decodeParcelable(
                NEWS_CONTEXT + type,
                NewsContextListBean::class.java
            )
            return cacheData?.list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
