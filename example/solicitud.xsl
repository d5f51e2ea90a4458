<?xml version="1.0" encoding="UTF-8"?>
<!-- The application's presentation of its application document (an example). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/ejgvDocument">
    <html>
      <body>
        <h1><xsl:value-of select="procedure/procedureNameEs"/></h1>
        <p>Solicitante: <xsl:value-of select="solicitante/dni"/>, <xsl:value-of select="solicitante/nombre"/></p>
        <xsl:for-each select="datos/campo">
          <p><xsl:value-of select="@nombre"/>: <xsl:value-of select="."/></p>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
