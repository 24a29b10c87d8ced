package io.ionic.starterdurga;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launchLoadsBundledPage() throws Exception {
    var bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();
    assertEquals("https://localhost", bridge.getWebView().getUrl());
    // A dynamic proxy builds the request: getUrl returns the root URI, and any other call returns
    // an empty map, the type getRequestHeaders expects.
    var request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { WebResourceRequest.class },
      (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : java.util.Map.of());
    var page = new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes());
    // The page text is passed as the failure message, so a failed check shows what was served.
    assertTrue(page, page.contains("<title>starterdurga</title>"));
  }
}
