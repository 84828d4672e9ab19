/*
 * Turns a NetworkException into a localized message and hands it, with the error code, to the view
 * of the presenter's owner.
 */
package app.numberlocation;

import android.content.Context;

import com.welvelix.message.network.NetworkException;
import com.welvelix.ui.presenter.NumberLocationPresenter;

import presenter.BasePresenter;
import contract.NumberLocationContract;
import xyz.fenvaria.messenger.MessengerApplication;
import xyz.fenvaria.messenger.R;

public class NumberLocationErrorHandler implements ErrorHandler
{

	public final BasePresenter presenter;

	public NumberLocationErrorHandler(BasePresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override public void handleError(NetworkException e)
	{
		// A null presenter drops the error.
		if (presenter == null)
		{
			return;
		}
		NumberLocationPresenter.RequestCallback nlp = ((NumberLocationPresenter.RequestCallback) presenter);
		Context context = MessengerApplication.Companion.getApplication();
		int errorCode = e.getErrorCode();
		String message;
		// ResponseCallback uses -1 for ConnectException and -2 for timeouts, and these get the
		// network message. Codes such as -3 (bad JSON), -4 and HTTP codes like 500 get the data
		// message.
		if(errorCode == -2 || errorCode == -1)
		{
			message = context.getString(R.string.msg_network_error_failed);
		}
		else
		{
			message = context.getString(R.string.msg_data_error_failed);
		}
		// When getView returns null, the error is not shown anywhere.
		NumberLocationContract numberLocationView = nlp.owner.getView();
		if (numberLocationView != null)
		{
            numberLocationView.onRequestFailed(errorCode, message);
        }
	}
}
