/*
 * Groups staging rule failure messages in two levels: per repository, then per rule. Both levels
 * copy the lists they are given into unmodifiable lists, so later changes by the caller never
 * reach these objects, and the getters return read-only lists.
 */
package com.sonatype.nexus.staging.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.sonatype.nexus.client.internal.util.Check;

/**
 * A class grouping Staging Rules failure messages from Staging API.
 */
public class StagingRuleFailures
{
  /**
   * A RuleFailure pairs one rule name with the messages that rule produced.
   */
  public static class RuleFailure
  {
    private final String ruleName;

    private final List<String> messages;

    public RuleFailure(final String ruleName, final List<String> messages) {
      this.ruleName = Check.notBlank(ruleName, "ruleName");
      // make a defensive copy
      final List<String> localMessages = new ArrayList<String>();
      // A null messages list gives an empty list, not a null one.
      if (messages != null) {
        localMessages.addAll(messages);
      }
      // Callers who try to modify the returned list get an UnsupportedOperationException.
      this.messages = Collections.unmodifiableList(localMessages);
    }

    /**
     * The name of the Staging Rule these messages come from.
     */
    public String getRuleName() {
      return ruleName;
    }

    /**
     * The actual failure message(s).
     */
    public List<String> getMessages() {
      return messages;
    }
  }

  private final String repositoryId;

  private final List<RuleFailure> failures;

  /**
   * Constructor for creating failures object pertaining to individual Staging Repository.
   *
   * @param repositoryId the staging repository ID these messages pertain to
   * @param failures     the failures
   */
  public StagingRuleFailures(final String repositoryId, final Collection<RuleFailure> failures)
  {
    // Rule names and repository IDs must pass the non-blank check. ExceptionConverter passes "n/a"
    // here when it does not know the repository.
    this.repositoryId = Check.notBlank(repositoryId, "repositoryId");
    // make a defensive copy
    this.failures = Collections.unmodifiableList(new ArrayList<RuleFailure>(failures));
  }

  /**
   * The id of the staging repository these messages pertain to.
   */
  public String getRepositoryId() {
    return repositoryId;
  }

  /**
   * The list of rule failures, every rule name and it's failures grouped together.
   */
  public List<RuleFailure> getFailures() {
    return failures;
  }
}
