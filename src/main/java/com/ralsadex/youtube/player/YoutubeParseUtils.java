/*
 * Fetches download links for a video page URL from a remote service in one of two ways. One
 * returns the download_links JSON object from the service's API endpoint; the other scrapes its
 * HTML page into VideoUrl entries. Each method builds its own HTTP client with five-second connect
 * and read timeouts and shuts its connection manager down in a finally block. Network failures
 * propagate as IOException, and a non-OK status yields null.
 */
package com.ralsadex.youtube.player;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class YoutubeParseUtils {
	public static final String proxUrl = "http://srv1.keepvid.com/api/v2.php";
	private static final String KEEPVID = "http://keepvid.com/?url=";

	public static JSONObject keepvidhttp(String urlstr) throws IOException {
		JSONObject jsonObject = null;

		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 5000);

		// urlstr goes into the query string exactly as passed, so any encoding is left to the
		// caller.
		String formatUrl = String.format("%s?url=%s", proxUrl, urlstr);

		HttpGet httpRequest = new HttpGet(formatUrl);
		httpRequest.setHeader("referer", "http://keepvid.com/");
		httpRequest.setHeader("host", "srv1.keepvid.com");
		Log.v("ckq1", httpRequest.toString() + "  " + "format=" + formatUrl);
		try {
		HttpResponse httpResponse = client.execute(httpRequest);

		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			try {
				String response = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
				// "&quot;" is removed, not decoded into a quote, so quoted text does not break the
				// JSON parse.
				response = response.replaceAll("&quot;", "");
				response = response.replaceAll("&amp;", "&");
				// The pattern matches only a newline followed by a carriage return, not lone line
				// breaks.
				response = response.replaceAll("\\n\\r", "");
				// Keeps the text from the first "{" to the last "}", dropping anything around the
				// JSON, then turns "\/" back into "/". A response with no braces makes substring
				// throw, and the catch below turns that into a null result.
				String jsonCode = response.substring(response.indexOf("{"),
						response.lastIndexOf("}") + 1).replace("\\/", "/");

				JSONObject jo = new JSONObject(jsonCode);
				// Only the download_links member is returned. A response without it throws
				// JSONException, which is logged and leaves the result null.
				JSONObject download_links = jo.getJSONObject("download_links");
				Log.v("ckq1", "download_links="
						+ jo.getJSONObject("download_links").toString());

				jsonObject = download_links;
			} catch (Exception e) {
				Log.i("ckq1", "msg" + e.getMessage());
			}
		}
		} finally {
			client.getConnectionManager().shutdown();
		}

		return jsonObject;
	}

	public static ArrayList<VideoUrl> getVideoUrlsFromKeepvid(String urlstr) throws IOException {

		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 5000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 5000);

		String reqUrl = KEEPVID + urlstr;
		Log.v("ckq1", "getKeepvid reqUrl=" + reqUrl);
		HttpGet httpRequest = new HttpGet(reqUrl);

		try {
		HttpResponse httpResponse = client.execute(httpRequest);

		if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			return null;
		}

		Document sJsoup = Jsoup.parse(EntityUtils.toString(
				httpResponse.getEntity(), "UTF-8"));
		// Links and labels are read from the element with id "dl". If the page lacks it,
		// downloadBox is null and the next call throws NullPointerException.
		Element downloadBox = sJsoup.getElementById("dl");
		ArrayList<String> aList = new ArrayList<String>();
		ArrayList<String> bList = new ArrayList<String>();
		Elements as = downloadBox.getElementsByTag("a");
		Elements bs = downloadBox.getElementsByTag("b");
		Log.v("ckq1", "----as.size()=" + as.size());
		Log.v("ckq1", "----bs.size()=" + bs.size());
		// Hrefs pointing at a watch page are skipped, so aList holds only the download links that
		// are paired with labels by index.
		for (int i = 0; i < as.size(); i++) {
			String aText = as.get(i).attr("href");
			if (aText.contains("www.youtube.com/watch")) {
				continue;
			} else {
				Log.v("ckq1", "aText=" + aText);
				aList.add(aText);
			}
		}
		Log.v("ckq1", "aList.size()= " + aList.size());
		for (int j = 0; j < bs.size(); j++) {
			String bText = bs.get(j).text();
			// Blank labels and those containing "NEW" are skipped before pairing, so the j-th
			// remaining label goes with the j-th remaining link.
			if (bText.trim().equalsIgnoreCase("") || bText.contains("NEW"))
				continue;
			Log.v("ckq1", "bText=" + bText);
			bList.add(bText);
		}
		Log.v("ckq1", "bList.size()= " + bList.size());

		ArrayList<VideoUrl> result = new ArrayList<VideoUrl>();
		// Filtering here happens after pairing, so a skipped label also drops its link. For labels
		// ["720p", "128 kbps", "360p"], only entries 0 and 2 become VideoUrl objects, with links
		// aList.get(0) and aList.get(2). Labels containing kbps, 144p, Only, 128 or Subtitles
		// never reach the result.
		for (int j = 0; j < bList.size(); j++) {
			if (bList.get(j).contains("kbps"))
				continue;
			if (bList.get(j).contains("144p"))
				continue;
			if (bList.get(j).contains("Only"))
				continue;
			if (bList.get(j).contains("128"))
				continue;
			if (bList.get(j).contains("Subtitles"))
				continue;
			VideoUrl vu = new VideoUrl();
			vu.setPlayUrl(aList.get(j));
			vu.setVideoQuality(bList.get(j));
			result.add(vu);
		}

		Log.v("ckq1", "-----result.size()=" + result.size());
		return result;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
