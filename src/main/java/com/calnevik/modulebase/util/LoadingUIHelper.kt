package com.calnevik.modulebase.util

/**
 * A fragment's loading helper. BaseLifeCycleFragment only creates one; no caller uses a member yet.
 */
class LoadingUIHelper
