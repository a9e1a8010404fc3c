/*
 * Carries staging rule failures as a client response exception, keeping the HTTP status, the
 * reason phrase and the raw entity text. The failures are copied into an unmodifiable list grouped
 * by repository.
 */
package com.sonatype.nexus.staging.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.sonatype.nexus.client.core.exception.NexusClientResponseException;

/**
 * Failure exception carrying staging rule failures. Exception message is a one-liner.
 */
public class StagingRuleFailuresException
    extends NexusClientResponseException
{

  private final List<StagingRuleFailures> failures;

  /**
   * Constructor.
   */
  public StagingRuleFailuresException(final int statusCode, final String reasonPhrase,
                                      final Collection<StagingRuleFailures> failures, final String entityDump) {
    // The message is always the same fixed one-liner, so details must be read through getFailures.
    super("Staging rules failure!", statusCode, reasonPhrase, entityDump);
    // make a defensive copy
    this.failures = Collections.unmodifiableList(new ArrayList<StagingRuleFailures>(failures));
  }

  /**
   * Returns the list of staging ruleset failures grouped by their staging repositories.
   */
  public List<StagingRuleFailures> getFailures() {
    return failures;
  }
}
