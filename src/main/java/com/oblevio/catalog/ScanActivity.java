package com.oblevio.catalog;

/**
 * Declares no fields or methods of its own: all its behaviour comes from ScanTabActivity.
 */
public class ScanActivity extends ScanTabActivity {}
