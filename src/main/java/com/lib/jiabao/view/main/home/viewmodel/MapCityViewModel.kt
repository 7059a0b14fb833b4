package com.lib.jiabao.view.main.home.viewmodel

import com.allavik.sort.app.ui.mine.repository.AddressRepository
import com.lanlatro.httplib.viewmodel.BaseViewModel

/**
 * ViewModel of the map address picker (SelectAddressByMapActivity). The screen itself asks the map
 * SDK, not the server, so it only needs the load state; it shares the address repository.
 */
class MapCityViewModel : BaseViewModel<AddressRepository>()
