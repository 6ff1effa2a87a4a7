package com.telvatra.smartauth.utils;

import com.epam.sono.business.util.DateUtil;
import com.epam.sono.business.util.exception.ExceptionKeyHolder;
import com.epam.sono.business.util.exception.business.SmartAuthException;
import com.epam.sono.business.util.logging.Logger;
import com.telvatra.smartauth.model.json.request.Request;
import com.telvatra.smartauth.model.json.response.Response;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * Provides implementation of sending JSON requests to SmartAuth server via HTTP/HTTPS
 */
public class HttpClient {
    private final URL baseUrl;
    private final int connectionTimeout;
    private final int retryCount;

    private static final Logger LOG = Logger.getLogger(HttpClient.class);

    /**
     * The servlet URL might be http or https; service and command names are appended to it per request.
     */
    public HttpClient(final String servletUrl, final int connectionTimeout, final int retryCount) throws MalformedURLException {
        this.baseUrl = new URL(servletUrl);
        this.connectionTimeout = connectionTimeout;
        this.retryCount = retryCount;
    }


    /**
     * Posts the request as JSON to the Smart Auth server and fills the given response with the parsed result.
     */
    protected final <T extends Response> T sendRequest(final Request request, final T response) throws SmartAuthException {
        final StringBuilder sb = new StringBuilder();
        sb.append(baseUrl.toString()).append("/").append(request.getServiceName()).append("/").append(request.getCommandName());
        final String requestString = sb.toString();
        // Each call creates its own client and connection manager, so timeout and retry settings
        // apply per request and nothing is shared between calls.
        final MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
        final org.apache.commons.httpclient.HttpClient client = new org.apache.commons.httpclient.HttpClient(connectionManager);
        client.getHttpConnectionManager().getParams().setConnectionTimeout(connectionTimeout);
        // The false flag means requests whose body was already sent are not retried; only failures
        // before sending count against retryCount.
        client.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(retryCount, false));

        final String data = JsonUtils.toJson(request);
        LOG.debug("request data to be sent: " + data);
        final PostMethod httpMethod = new PostMethod(requestString);
        try {
            // The JSON body is always encoded as UTF-8 regardless of the platform default charset.
            httpMethod.setRequestEntity(new InputStreamRequestEntity(new ByteArrayInputStream(data.getBytes("UTF-8"))));
            LOG.debug("Send request to Smart Auth server for URI: " + httpMethod.getURI());
            final int statusCode = client.executeMethod(httpMethod);
            if (statusCode == HttpStatus.SC_OK) {
                // The response bytes are decoded as UTF-8, like the request body.
                final String responseBody = new String(httpMethod.getResponseBody(), "UTF-8");
                LOG.debug("Request to Smart Auth executed: OK. Response body: " + responseBody);
                // The proto result must be set before process() runs, since process() works on the
                // parsed result.
                response.setProtoResult(JsonUtils.fromJson(responseBody, response.getProtoResultClass()));
                response.process();
                return response;
            } else {
                LOG.debug("HTTP response: " + httpMethod.getStatusLine());
                throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR,
                        new String[]{"Smart auth http response: " + httpMethod.getStatusLine()});
            }
        } catch (final SmartAuthException e) {
            // Rethrown unchanged so a non-200 status or a JSON failure keeps its own message
            // instead of being rewrapped below.
            throw e;
        } catch (final Exception e) {
            // Any other failure, including I/O errors and timeouts, is reported as a server error
            // carrying only the time of failure as its argument.
            LOG.error("Smart Auth server not available!", e, e.getMessage());
            final Date errorTimeStamp = new Date();
            throw new SmartAuthException(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR, e,
                    new String[]{DateUtil.formatDate(errorTimeStamp,
                            DateUtil.DateFormatEnum.DD_MM_YYYY_DOTS_HH_MM_SS_COLONS)
                    });
        } finally {
            // Runs on every path so the connection is returned to the manager, and the manager with its
            // open connections is shut down, even when parsing or processing throws.
            httpMethod.releaseConnection();
            connectionManager.shutdown();
        }
    }
}
