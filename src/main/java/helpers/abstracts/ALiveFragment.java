/*
 * Base Fragment for a live listing that combines several listener roles: request state,
 * connectivity changes, live section loading, paged load-more, and video and author clicks. The
 * empty overrides let a subclass handle only the events it needs.
 */
package helpers.abstracts;

import androidx.fragment.app.Fragment;

import api.ApiInterface;

import helpers.IHelper;

import java.util.ArrayList;

import models.homepage.EntityModel;
import models.homepage.SectionModel;

public abstract class ALiveFragment extends Fragment implements IHelper.RequestStateDelegate, IHelper.InternetConnectionDelegate, ApiInterface.LiveDelegate, ApiInterface.VideoItemDelegate, ApiInterface.onLiveLoadMore {

    @Override
    public void onInternetStateChanged(boolean isConnecting) {

    }

    @Override
    public void onRequestStarted(boolean isStarted) {

    }

    @Override
    public void onLiveCompleted(boolean isSuccess, ArrayList<SectionModel> homePageSections, String errorMsg) {

    }

    @Override
    public void onLiveLoadMoreCompleted(boolean isSuccess, ArrayList<EntityModel> loadedEntities, String errorMsg) {

    }

    /**
     * Two onVideoClicked overloads exist: this one carries only the stream address and id, and the
     * next carries the whole EntityModel. A subclass that overrides one still gets the empty body
     * for calls made to the other.
     */
    @Override
    public void onVideoClicked(String hls, int videoId) {

    }

    @Override
    public void onVideoClicked(EntityModel clickedItem) {

    }

    @Override
    public void onAuthorClicked(int authorId) {

    }

    @Override
    public void onLoadMoreClicked(int pageNumber, String hlsUrl) {

    }
}
