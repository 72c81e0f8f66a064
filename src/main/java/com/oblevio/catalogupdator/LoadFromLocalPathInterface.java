package com.oblevio.catalogupdator;

/**
 * Told when the local htdocs zip has been extracted into the htdocs folder.
 */
public interface LoadFromLocalPathInterface {
	void backFromHtdocsDeploy();
}
