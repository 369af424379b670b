package com.calnevio.lib.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * 业务viewModel的基类
 */
open class BaseViewModel constructor(app: Application) : AndroidViewModel(app)
