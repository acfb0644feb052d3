/*
 * Base Fragment for a channel screen that listens for request state and channel results and
 * receives series and channel page requests. Each override is empty, so a subclass implements only
 * the ones it uses.
 */
package helpers.abstracts;

import androidx.fragment.app.Fragment;

import api.ApiInterface;

import helpers.IHelper;

import models.ChannelDetailsModel;

public abstract class AChannelDetailsFragment extends Fragment implements IHelper.RequestStateDelegate, ApiInterface.ChannelDelegate, IHelper.ShowSortSectionDelegate {

    @Override
    public void onRequestStarted(boolean isStarted) {

    }

    @Override
    public void onChannelCompleted(boolean isSuccess, ChannelDetailsModel channelDetailsModel, String message, int pageNumber) {

    }

    @Override
    public void requestSeries(int channelId, int pageNumber, int pageSize) {

    }

    @Override
    public void requestChannel(int pageNumber, int pageSize) {

    }
}
