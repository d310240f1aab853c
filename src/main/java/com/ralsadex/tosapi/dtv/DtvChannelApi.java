package com.ralsadex.tosapi.dtv;

import com.ralsadex.tosapi.common.TvChannelApi;

/**
 * @ClassName: DtvChannelApi
 */
public abstract class DtvChannelApi extends TvChannelApi {

}
