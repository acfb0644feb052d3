/*
 * Base Fragment for a show's details that receives show, season and details results, request
 * state, and series and channel page requests, all with empty bodies.
 */
package helpers.abstracts;

import androidx.fragment.app.Fragment;

import api.ApiInterface;

import helpers.IHelper;

import models.SerieDetailsModel;
import models.homepage.SectionModel;

public abstract class AShowDetailsFragment extends Fragment implements ApiInterface.ShowsDelegate, IHelper.RequestStateDelegate, IHelper.ShowSortSectionDelegate {

    @Override
    public void onShowsCompleted(boolean isSuccess, SectionModel serieSections, String errorMsg) {

    }

    @Override
    public void onSeasonCompleted(boolean isSuccess, SectionModel videoSections, String errorMsg) {

    }

    @Override
    public void onShowDetailsCompleted(boolean isSuccess, SerieDetailsModel serieDetails, String errorMsg) {

    }

    @Override
    public void onRequestStarted(boolean isStarted) {

    }

    @Override
    public void requestSeries(int serieId, int pageNumber, int pageSize) {

    }

    /**
     * The parameter names here differ from AChannelDetailsFragment's requestChannel(int, int).
     * Java matches overrides by parameter types only, so callers pass the two ints purely by
     * position.
     */
    @Override
    public void requestChannel(int channelId, int seasonId) {

    }
}
