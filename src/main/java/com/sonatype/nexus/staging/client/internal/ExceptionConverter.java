/*
 * Runs a server call and turns any Jersey UniformInterfaceException it throws into a Nexus client
 * exception. Subclasses put the call in perform() and callers invoke runAndReturn(). Conversion
 * tries the client's known mappings first, then tries to read the response body as staging rule
 * failures, then falls back to a generic response exception that carries the body text. With no
 * body, it falls back to the client's default conversion.
 */
package com.sonatype.nexus.staging.client.internal;

import com.sonatype.nexus.staging.api.dto.StagingRuleFailureDTO;
import com.sonatype.nexus.staging.api.dto.StagingRuleFailuresDTO;
import com.sonatype.nexus.staging.client.StagingRuleFailures;
import com.sonatype.nexus.staging.client.StagingRuleFailuresException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.UniformInterfaceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.sonatype.nexus.client.core.exception.NexusClientException;
import org.sonatype.nexus.client.core.exception.NexusClientResponseException;
import org.sonatype.nexus.client.internal.util.Check;
import org.sonatype.nexus.client.rest.jersey.JerseyNexusClient;

public abstract class ExceptionConverter<E>
{

  private final StagingWorkflowV2ServiceImpl jerseyStagingWorkflow;

  public ExceptionConverter(final StagingWorkflowV2ServiceImpl jerseyStagingWorkflow) {
    // The workflow is needed only to reach its Nexus client, which is cast to JerseyNexusClient
    // during conversion.
    this.jerseyStagingWorkflow = Check.notNull(jerseyStagingWorkflow, StagingWorkflowV2ServiceImpl.class);
  }

  // ==

  public abstract E perform();

  /**
   * Only UniformInterfaceException is caught and converted. Any other exception from perform()
   * propagates unchanged.
   */
  public final E runAndReturn() {
    try {
      return perform();
    }
    catch (UniformInterfaceException e) {
      throw handleUniformInterfaceException(e);
    }
  }

  // ==

  protected NexusClientException handleUniformInterfaceException(final UniformInterfaceException e) {
    // let the client try to convert the exception first
    final NexusClientException convertedException =
        ((JerseyNexusClient) jerseyStagingWorkflow.getNexusClient()).convertIfKnown(e);
    // Whenever the client recognises the error, its conversion wins and the body is never parsed.
    if (convertedException != null) {
      return convertedException;
    }
    else {
      // try to interpret the response entity as staging rule failures
      final ClientResponse response = e.getResponse();
      if (response.hasEntity()) {
        // The body text is read before parsing so the same text can be attached to whichever
        // exception is returned.
        final String entityText = ((JerseyNexusClient) jerseyStagingWorkflow.getNexusClient()).getResponseBody(response);
        try {
          // Any failure while parsing or mapping the body lands in the catch below and produces
          // the generic exception.
          final StagingRuleFailuresDTO failuresDTO = response.getEntity(StagingRuleFailuresDTO.class);
          // the repository id is not known here
          final List<StagingRuleFailures.RuleFailure> ruleFailures = new ArrayList<StagingRuleFailures.RuleFailure>();
          for (StagingRuleFailureDTO failureDTO : failuresDTO.getFailures()) {
            ruleFailures.add(new StagingRuleFailures.RuleFailure(failureDTO.getRuleName(), failureDTO.getMessages()));
          }
          // Every failure is put into a single group, and its repository ID is the placeholder
          // "n/a".
          final StagingRuleFailures rf = new StagingRuleFailures("n/a", ruleFailures);
          return new StagingRuleFailuresException(response.getClientResponseStatus().getStatusCode(),
              response.getClientResponseStatus().getReasonPhrase(), Arrays.asList(rf), entityText);
        }
        catch (Exception nested) {
          // not a Staging Rule Failure entity dump
          return new NexusClientResponseException(response.getClientResponseStatus().getReasonPhrase()
              + " : entity body dump follows: " + entityText, response.getClientResponseStatus().getStatusCode(),
              response.getClientResponseStatus().getReasonPhrase(), entityText);
        }
      }
      else {
        // With no body to inspect, the client's general conversion is used.
        return ((JerseyNexusClient) jerseyStagingWorkflow.getNexusClient()).convert(e);
      }
    }
  }
}
