/*
 * Fetches an ad page for a departure-destination route from the endpoint UrlHelper gives, replaces
 * its uAd_init script with one for that route and placement, and caches the result per instance.
 * fetchAdHtml checks the cache, reads the page, then hands the text to buildAdHtml and stores the
 * result. Read or build failures are logged and return null, while a malformed URL is rethrown
 * unchecked.
 */
package app.ads;

import app.flight.lambda.UrlHelper;

import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import app.util2.AppUtils;

import app.locale.ExceptionLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Loads the inline ad page for a route and injects the ad initialisation script into it. */
public final class InlineAdLoader
{

	public final UrlHelper urlHelper;

	/** Built ad pages, keyed by the hash of departure, destination and placement key. */
	public final HashMap<Integer, String> responseCache;

	public InlineAdLoader(final UrlHelper pUrlHelper)
	{
		this.urlHelper = pUrlHelper;
		this.responseCache = new HashMap<>();

	}

	/**
	 * Replaces the page's own uAd init script with one for the given route and placement.
	 */
	public static String buildAdHtml(final String pResponse, final String pDeparture, final String pDestination, final String pPlacementKey)
	{
		// Quoted so it drops in as a JavaScript string literal; "FRA" and "JFK" give "FRA-JFK"
		// with quotes.
		final String query = "\"" + pDeparture + "-" + pDestination + "\"";
		Pattern.compile("placementKey.*\"[A-Za-z0-9]*\"");
		Pattern.compile("(?<=\")([A-Za-z0-9]*)(?=\")");
		final Pattern adIdPattern = Pattern.compile("_ad_id.*[0-9]*");
		final Pattern digitsPattern = Pattern.compile("\\d+");

		//grab the adupId out of the raw response
		int adupId;
		// The id is the first digit run after the first "_ad_id"; "_ad_id: 42," yields 42.
		final Matcher adIdSubString = adIdPattern.matcher(pResponse);
		final MatchResult adIdMatch = AppUtils.findMatchResult(adIdSubString, 0, pResponse);

		if (adIdMatch != null)
		{
			final String adIdText = adIdMatch.getValue();
			final Matcher adIdSubStringInt = digitsPattern.matcher(adIdText);
			final MatchResult digitsMatch = AppUtils.findMatchResult(adIdSubStringInt, 0, adIdText);
			final String digits = digitsMatch != null ? digitsMatch.getValue() : null;

			// A digit run beyond int range makes parseInt throw, which fetchAdHtml catches and
			// logs.
			if (digits != null)
				adupId = Integer.parseInt(digits);
			else
				adupId = 10003330;

		} else
		{
			adupId = 10003330;
		}

		// The greedy [\s\S]* spans from the first window.uAd_init to the last "};" in the page, so
		// everything in between is removed.
		final Pattern initScriptPattern = Pattern.compile("window\\.uAd_init[\\s\\S]*\\};");

		// Removing the newlines after trimIndent leaves the script on one line.
		final String temp = StringsKt.replace(StringsKt.trimIndent(
				"\n        window.uAd_init = function() {\n" +
				"            window.uAd.embed(\"adup_inlineAd\", {\n" +
				"                placementKey: \"" + pPlacementKey + "\",\n" +
				"                query: " + query + ",\n" +
				"                _ad_id:" + adupId + ",\n" +
				"                adtest:false,\n" +
				"                responsive: true,\n" +
				"                onAds: function (id) { Android.onAdResponse(true); },        \n" +
				"                onNoAds: function (id) { Android.onAdResponse(false); }\n" +
				"            });\n" +
				"        };\n" +
				"    "),
				"\n", "", false);

		final String htmlString = initScriptPattern.matcher(pResponse).replaceAll("");
		// The new script is placed right after every such opening tag; a page without one gets no
		// init script.
		return StringsKt.replace(htmlString, "<script type=\"text/javascript\">", "<script type=\"text/javascript\">".concat(temp), false);

	}

	public final String fetchAdHtml(final String departureCode, final String destinationCode, final String pPlacementHeaderTextToReplace)
	{
		final String query = departureCode + "-" + destinationCode;
		final int hash = Objects.hash(departureCode, destinationCode, pPlacementHeaderTextToReplace);

		final String cached = responseCache.get(hash);

		// Only successful builds are cached, so a failed route is fetched again on the next call.
		if (cached != null)
			return cached;

		final URL url;

		try
		{
			url = new URL(urlHelper.getAddUpBannerTemplateEndpoint() + "?query=" + query);

		} catch (final MalformedURLException e)
		{
			// Lets the checked MalformedURLException escape a method that declares no checked
			// exceptions.
			throw sneakyThrow(e);
		}

		try
		{
			StringBuffer buffer = new StringBuffer();
			try (final BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream())))
			{
				String line;

				while ((line = reader.readLine()) != null)
				{
					// readLine drops line terminators, so the body is joined into one line.
					buffer.append(line);
				}
			}

			final String adHtmlString = buildAdHtml(buffer.toString(), departureCode, destinationCode, pPlacementHeaderTextToReplace);
			responseCache.put(hash, adHtmlString);
			return adHtmlString;

		} catch (final Exception e)
		{
			new ExceptionLogger().log(e);
			return null;
		}

	}

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable pThrown) throws T
	{
		// Erasure makes the cast unchecked at runtime, so the original exception propagates
		// unchanged.
		throw (T) pThrown;
	}

}
