/*
 * Markwon image destination processor that resolves relative image paths against a GitHub raw-file
 * base built from owner, repository and branch. Destinations that already carry a URI scheme pass
 * through unchanged.
 */
package com.pritatec.mlmanager.module.ai;

import android.net.Uri;
import android.text.TextUtils;

import io.noties.markwon.image.destination.ImageDestinationProcessor;
import io.noties.markwon.image.destination.ImageDestinationProcessorRelativeToAbsolute;

public class GithubImageDestinationProcessor extends ImageDestinationProcessor {

  private final ImageDestinationProcessorRelativeToAbsolute processor;

  /**
   * With no arguments, the base points at the Markwon repository's master branch.
   */
  public GithubImageDestinationProcessor() {
    this("noties", "Markwon", "master");
  }

  public GithubImageDestinationProcessor(String owner, String repo, String branch) {
    this.processor = new ImageDestinationProcessorRelativeToAbsolute(
        "https://github.com/" + owner + "/" + repo + "/raw/" + branch + "/"
    );
  }

  @Override
  public String process(String destination) {
    // For example, "images/a.png" has no scheme and is resolved against the base. A destination
    // beginning with https: or file: is returned as is.
    return TextUtils.isEmpty(Uri.parse(destination).getScheme()) ?
        this.processor.process(destination) :
        // protocol is present, return as-is
        destination;
  }
}
