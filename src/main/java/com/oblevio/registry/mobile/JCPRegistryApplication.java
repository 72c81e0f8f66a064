/*
 * Customizes the hybrid application shell for the registry app. On start it registers Crashlytics
 * crash reporting, and showTabController opens JCPRegistryAppTabController as the root of a fresh
 * task. setCNCookie replaces the session cookies with the environment cookie held in the static
 * appCookieStr. The tab id to index map from getTabIdIndexMapper drives three things: a JavaScript
 * callback when the deals tab is entered, custom badge counts when the config flag customTab is
 * "1", and switching tabs from page actions. SSL errors are accepted for a single host name only.
 */
package com.oblevio.registry.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.oblevio.catalog.HybridApplication;
import com.oblevio.helper.Log;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class JCPRegistryApplication extends HybridApplication{

	private static final String IS_RICH_PUSH_MESSAGE = "isRichPushMessage";
	private static final String LOAD_FROM_UA_NOTIFICATION = "loadFromUANotification";
	private static final String PREF_UA_NOTIFICATION_DETAILS = "UA_NOTIFICATION_DETAILS";
	
	
	public static final String MESSAGE_ID_RECEIVED_KEY = "com.urbanairship.richpush.MESSAGE_ID_RECEIVED";
	public static final String appCACookieString = "skTcpSiteEnv=appca";
	public static final String appUSCookieString = "skTcpSiteEnv=appus";
	public static final String cookieURL = ".registry.example";
	
	/**
	 * Defaults to the US environment cookie. setCNCookie writes whatever this holds at call time,
	 * so it must be changed before that call to take effect.
	 */
	public static String appCookieStr = appUSCookieString;

	public String messageId;
	public boolean isRichPushMessage;
	public boolean isLoadedFromNotification ;

	/**
	 * Clears the session cookies and sets the app environment cookie for the given url.
	 * @param registryDomainUrl
	 */
	public void setCNCookie(String registryDomainUrl){
		try {
			Log.d("*********** ", " appCookieStr "+ appCookieStr);
			CookieSyncManager syncmanager = CookieSyncManager.createInstance(this);
			CookieManager manager = CookieManager.getInstance();
			manager.setAcceptCookie(true);
			// Session cookies are cleared first and the new cookie is written afterwards, so the
			// clearing cannot remove it. The sleep blocks the calling thread for one second
			// between the two steps.
			manager.removeSessionCookie();
			try {
				SystemClock.sleep(1000);
			} catch(Exception e){}
			
			// With the default value this sets "skTcpSiteEnv=appus" for the given URL. Any
			// exception in the method is printed and swallowed, so the caller carries on without
			// the cookie.
			manager.setCookie(registryDomainUrl, appCookieStr);
			String cookiestr = manager.getCookie(registryDomainUrl);
			Log.d("*********** ", " cookiestr "+ cookiestr);
			syncmanager.sync();
		}catch(Exception e){e.printStackTrace();}
	}
		
	// For crashlytics
	@Override
	public void onCreate() {
		super.onCreate();
		// Crashlytics is registered with Fabric only after the base class has finished its own
		// onCreate.
		Fabric.with(this, new Crashlytics());
		Log.d("JCPRegistryApplication-onCreate", "################## ONCREATE ################");
		String deviceid=getDeviceUniqueId();
		Log.d("Device id","Device id" + deviceid);
		
	}

	/**
	 * Empty body that does not call super, so the base push-notification setup never runs for this
	 * app.
	 */
	@Override
	public void initializePushNotification(){}
		
	
	@SuppressLint("NewApi")
	@Override
	public void switchTabFor(int tabIndex){
		Log.d("", "switchTabFor "+tabIndex);
		JSONObject jsonobj = getTabIdIndexMapper();
		Log.d("", "jsonobj"+jsonobj);
		if ( jsonobj != null){
			try {
				// Both the "deals" and "shop" keys must be present. If either is missing, getInt
				// throws, the exception is logged, and the callback is skipped, but
				// super.switchTabFor still runs. Example: with {"deals":2,"shop":1}, a current tab
				// of 0 and a tabIndex of 2, the callback fires. If the current tab is already 2,
				// it does not.
				int  dealtabIndex = jsonobj.getInt("deals");
				int  shoptabIndex = jsonobj.getInt("shop");
				Log.d("", "switchTabFor dealtabIndex "+dealtabIndex +" shoptabIndex "+ shoptabIndex);
				int  currentTabIndex = getTabControllerActivity().getCurrentTabIndex();
				if ( dealtabIndex == tabIndex && currentTabIndex !=dealtabIndex  ){
					String url="javascript:callBackFromNativeForDealsPage()";
					// The callback goes to the web view registered under "shop", not to a web view
					// of the deals tab.
					WebView wv =(WebView) getWebViewObjects().get("shop");
					Log.d("", "switchTabFor wv "+wv);
			        if ( wv != null )
			        	wv.loadUrl(url);
				}
			} catch (Exception e) {
				Log.e("Exception in omniture", "Exception in omniture" + e);
			}
		}
		
		super.switchTabFor(tabIndex);
	}
	
	
	@Override
	public void showTabController() {
		try {
			Log.e("HybridApplicationCore - showTabController", "............. HybridApplicationCore - showTabController .........");
			getDeviceUniqueId();
			
			// The intent needs FLAG_ACTIVITY_NEW_TASK because it is started from the Application
			// context. FLAG_ACTIVITY_CLEAR_TASK removes any activities already in that task, so
			// the tab controller becomes the root.
			setSplashScreenShown(true);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClassName(this, JCPRegistryAppTabController.class.getName());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}catch(Exception ex){
			Log.e("HybridApplication - showTabController", "Exception in starting tabbar" + ex.toString());
			ex.printStackTrace();
		}
	}
	
	@Override
	public boolean canProceedWithSSLError(SslError error, String cName) {
		// The host name is compared case-insensitively against one fixed name. A null name always
		// refuses the SSL error.
		if(cName != null)
			return cName.equalsIgnoreCase("sc.email.registry.example");
		else
			return false;
	}
	
	@Override
	public void updateTabBadge(JSONObject argumentsDict) {
		try {
			JSONObject obj =getConfigDetails();
	    	  Log.d("updateTabBadge " , " obj!= null "+(obj != null) + " has "+(obj != null && obj.has("customTab")) + "1"+(obj != null && "1".equals(obj.optString("customTab"))));
	    	// The custom badge path runs only when the config value customTab is the string "1";
	    	// otherwise the base class handles the badge. argumentsDict must contain "tabId" and a
	    	// "value" that parses as an int. If either fails, the exception is printed and no
	    	// badge changes.
	    	if  ( obj!= null &&  obj.has("customTab" )  && "1".equals(obj.getString("customTab"))){
				String tabId = argumentsDict.getString("tabId");
				String tabBadge = argumentsDict.getString("value");
				int tabIndex = getTabIdIndexMapper().getInt(tabId);
				Log.e("Hybdridapplication - updateTabBadge", "tabIndex " + tabIndex);
				int newBadgeCount = Integer.parseInt(tabBadge);
				TabHost mTabHost = getTabHost();
				
				View widgetView = mTabHost.getTabWidget().getChildTabViewAt(tabIndex);				
				if (widgetView instanceof ViewGroup) {
					// The badge TextView is looked up by an id equal to the tab index, so each tab
					// view must hold a TextView with that id. Example: a value of "3" shows "3"; a
					// value of "0" or below still sets the text but hides the badge.
					TextView bagcount = (TextView)widgetView.findViewById(tabIndex);
					if(bagcount != null){
						Log.d("count ", " count "+newBadgeCount);
						if ( newBadgeCount > 0 ){
							bagcount.setText(String.valueOf(newBadgeCount));
							bagcount.setVisibility(View.VISIBLE);
						}
						else {
							bagcount.setText(String.valueOf(newBadgeCount));
							bagcount.setVisibility(View.GONE);
						}
					}
				}//End of Custom Tab Badge Count Logic
			} else {
					super.updateTabBadge(argumentsDict);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Switches to the given tab, optionally running a js callback or loading a url in it.
	 * 
	 * @param argumentsDict
	 */
	public void switchTabForAction(JSONObject argumentsDict) {

		try {
			String tabId = argumentsDict.getString("tabId");

			// A jscallback takes precedence over a url, and a url is used exactly as given. The
			// callback is normalized: "refresh" becomes "javascript:refresh()", "javascript:go"
			// becomes "javascript:go()", and "doIt(1)" becomes "javascript:doIt(1)".
			String jscallback = null;
			if(argumentsDict.has("jscallback"))
			{
				jscallback = argumentsDict.getString("jscallback");

				boolean attachPrefix = (jscallback.indexOf("javascript:") ==-1);
				boolean attachSuffix =  (jscallback.indexOf("(") ==-1 );

				if(attachSuffix)
				{
					jscallback += "()";
				}

				if(attachPrefix)
				{
					jscallback =  "javascript:"+ jscallback;
				}
			}
			else if( argumentsDict .has ("url") ){
				jscallback =  argumentsDict.getString("url" );
			}
	
			// With a callback, the tab is switched by id through the two-argument switchTabFor.
			// Without one, the id is mapped to an index first; an unknown id throws, is printed,
			// and no switch happens.
			if(jscallback != null) {
				Log.d("", "jscallback"+jscallback);
				switchTabFor(tabId, jscallback);
			} else {
				int tabIndex = getTabIdIndexMapper().getInt(tabId);
				Log.d("switchTabForAction", "switchTabForAction "+tabId + " tabindex "+ tabIndex);
				switchTabFor(tabIndex);
			}
		} catch (Exception e) {		
			e.printStackTrace();
		}
	}
	

}
